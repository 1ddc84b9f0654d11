/*
 * Drives ClassAdapter directly with one fixed class item: two recipes with 4 and 3 ingredients (7
 * in all) and two how-to videos. Each test first calls bindItem, then finds rows by their view
 * types, creates and binds holders for chosen rows and clicks their views. The button and
 * ingredients-list listeners write into the pressed and showMoreToggles fields. JUnit makes a new
 * instance for each test method, so these fields start empty in every test. Saved state travels
 * from saveState through a Bundle into the constructor of a new adapter.
 */
package com.fenbevex.android.foodnetwork.adapters.classes

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ButtonStateListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.IngredientsListListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemLikeListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemPositionListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.ButtonViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.ShowMoreViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRefreshListener
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.IngredientGroups
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/**
 * The rows of a class page: the ingredient list collapses and opens, the button of a locked class
 * stays locked for a guest, and the shared ingredients follow the checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClassAdapterTest {

    /**
     * The AppCompat light theme wrapped around the application lets the AppCompat widgets in the
     * rows inflate.
     */
    private val context: Context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light
    )
    /**
     * Each ButtonState the button listener receives, in the order of the clicks.
     */
    private val pressed = mutableListOf<ClassAdapter.ButtonState>()
    /**
     * The number of onToggleShowMore calls.
     */
    private var showMoreToggles = 0

    /**
     * The session is valid exactly when it is not a guest, and observeSession emits that single
     * value once; the tokens are empty strings.
     */
    private fun session(guest: Boolean) = object : DeviceSessionProvider {
        override fun getSessionToken() = ""
        override fun getRefreshToken() = ""
        override fun getDeviceId() = "device"
        override fun isSessionValid() = !guest
        override fun clearSession() = Unit
        override fun isGuest() = guest
        override fun observeSession(): Observable<Boolean> = Observable.just(!guest)
        override fun getTokenReference() = AtomicReference("")
    }

    /**
     * Only the button and ingredients-list listeners record anything; a null state gives a fresh
     * adapter, while a Bundle filled by saveState restores the earlier one.
     */
    private fun adapter(guest: Boolean, state: Bundle? = null) = ClassAdapter(
        state,
        context,
        Glide.with(context),
        session(guest),
        object : InstructorSelectedListener {
            override fun onInstructorSelected(instructor: Instructor) = Unit
        },
        object : ItemLikeListener {
            override fun onItemLiked(item: CollectionItem, position: Int) = Unit
            override fun onItemUnliked(item: CollectionItem, position: Int) = Unit
        },
        object : ItemPositionListener {
            override fun onItemPositionClicked(item: CollectionItem, position: Int) = Unit
        },
        object : ButtonStateListener {
            override fun onButtonStateChanged(state: ClassAdapter.ButtonState) {
                pressed.add(state)
            }
        },
        object : OnRefreshListener {
            override fun onRefresh() = Unit
        },
        object : IngredientsListListener {
            override fun onToggleShowMore() {
                showMoreToggles++
            }
        },
        object : ToggleListener {
            override fun onCheckedChanged(isChecked: Boolean, position: Int) = Unit
            override fun onVisibilityChanged(isVisible: Boolean, position: Int) = Unit
        }
    )

    /**
     * r1 has 4 ingredients in a named group and r2 has 3 in a group with a null name, which makes
     * 7 in recipe order; premium sets requiresEntitlement.
     */
    private fun classItem(premium: Boolean) = CollectionItem(type = "class", id = "c1").apply {
        title = "Pasta night"
        requiresEntitlement = premium
        recipes = listOf(
            CollectionItem(type = "recipe", id = "r1").apply {
                title = "Fresh pasta"
                ingredientGroups = listOf(IngredientGroups("Dough", listOf("flour", "eggs", "salt", "oil")))
            },
            CollectionItem(type = "recipe", id = "r2").apply {
                title = "Sauce"
                ingredientGroups = listOf(IngredientGroups(null, listOf("tomatoes", "garlic", "basil")))
            }
        )
        howTos = listOf(CollectionItem(type = "video", id = "h1"), CollectionItem(type = "video", id = "h2"))
    }

    /**
     * The view type of every position, in adapter order.
     */
    private fun ClassAdapter.types() = (0 until itemCount).map { getItemViewType(it) }

    /**
     * The first position with that type, or -1 when no row has it.
     */
    private fun ClassAdapter.position(type: Int) = types().indexOf(type)

    @Test
    fun ingredientListCollapsesAndOpensThroughItsRow() {
        val adapter = adapter(guest = false)
        // bindItem builds the rows, so it must come before any types() call.
        adapter.bindItem(classItem(premium = false))

        // While collapsed, only COLLAPSED_INGREDIENTS of the 7 ingredients get rows; for this item
        // the test expects two related rows.
        assertEquals(ClassAdapter.COLLAPSED_INGREDIENTS, adapter.types().count { it == ClassAdapter.TYPE_INGREDIENT })
        assertEquals(2, adapter.types().count { it == ClassAdapter.TYPE_RELATED })

        val parent = FrameLayout(context)
        // The show-more row is found by its type, so the test does not depend on where it sits.
        val showMorePosition = adapter.position(ClassAdapter.TYPE_SHOW_MORE)
        val holder = adapter.onCreateViewHolder(parent, ClassAdapter.TYPE_SHOW_MORE) as ShowMoreViewHolder
        adapter.onBindViewHolder(holder, showMorePosition)
        // One click opens the list: the test expects all 7 ingredient rows and exactly one toggle
        // callback.
        holder.itemView.findViewById<android.widget.Button>(
            com.fenbevex.android.foodnetwork.R.id.btnShowMoreLess
        ).performClick()

        assertEquals(7, adapter.types().count { it == ClassAdapter.TYPE_INGREDIENT })
        assertEquals(1, showMoreToggles)

        // The open state outlives the screen through its saved state.
        val saved = Bundle().also { adapter.saveState(it) }
        val restored = adapter(guest = false, state = saved)
        restored.bindItem(classItem(premium = false))
        assertEquals(7, restored.types().count { it == ClassAdapter.TYPE_INGREDIENT })
    }

    @Test
    fun lockedClassShowsPremiumButtonToGuests() {
        // A guest on a premium class with JOIN_LIVE set before the bind.
        val guest = adapter(guest = true)
        guest.bindItem(classItem(premium = true))
        guest.updateButtonState(ClassAdapter.ButtonState.JOIN_LIVE)

        val parent = FrameLayout(context)
        val holder = guest.onCreateViewHolder(parent, ClassAdapter.TYPE_BUTTON) as ButtonViewHolder
        guest.onBindViewHolder(holder, guest.position(ClassAdapter.TYPE_BUTTON))
        // For the guest, the click reports JOIN_LIVE_PREMIUM in place of the JOIN_LIVE that was
        // set.
        holder.itemView.findViewById<android.widget.Button>(com.fenbevex.android.foodnetwork.R.id.button).performClick()
        assertEquals(listOf(ClassAdapter.ButtonState.JOIN_LIVE_PREMIUM), pressed)

        // pressed already holds the guest's one entry, so last() reads the member's click; a
        // member gets JOIN_LIVE unchanged.
        val member = adapter(guest = false)
        member.bindItem(classItem(premium = true))
        member.updateButtonState(ClassAdapter.ButtonState.JOIN_LIVE)
        val memberHolder = member.onCreateViewHolder(parent, ClassAdapter.TYPE_BUTTON) as ButtonViewHolder
        member.onBindViewHolder(memberHolder, member.position(ClassAdapter.TYPE_BUTTON))
        memberHolder.itemView.findViewById<android.widget.Button>(com.fenbevex.android.foodnetwork.R.id.button).performClick()
        assertEquals(ClassAdapter.ButtonState.JOIN_LIVE, pressed.last())
    }

    @Test
    fun sharedIngredientsFollowTheChecks() {
        val adapter = adapter(guest = false)
        adapter.bindItem(classItem(premium = false))
        // With nothing checked, all 7 ingredients count as selected, in recipe order and then
        // group order.
        assertEquals(listOf("flour", "eggs", "salt", "oil", "tomatoes", "garlic", "basil"), adapter.selectedIngredients())

        // Measuring 1080 by 20000 px gives every row room to be laid out and bound; a shorter list
        // could leave the eggs row unbound, and the !! below would then throw.
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, 1080, 20000)
        }
        // Index 1 among the ingredient rows is the second ingredient of r1, "eggs", since "flour"
        // comes first.
        val eggs = adapter.types().withIndex().filter { it.value == ClassAdapter.TYPE_INGREDIENT }[1].index
        val checkBox = recycler.findViewHolderForAdapterPosition(eggs)!!.itemView
            .findViewById<CheckBox>(com.fenbevex.android.foodnetwork.R.id.checkBox)
        assertEquals("eggs", checkBox.text.toString())
        // After this click the test expects the selection to narrow from all 7 to the one checked
        // ingredient.
        checkBox.performClick()

        assertEquals(listOf("eggs"), adapter.selectedIngredients())
    }
}
