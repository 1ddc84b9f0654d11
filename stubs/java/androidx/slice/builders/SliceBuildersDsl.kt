// Stand-in for androidx.slice:slice-builders-ktx (not served): the DSL builders that the app's
// slice provider uses; ListBuilderDsl itself is held in the app's own tree.
package androidx.slice.builders

class HeaderBuilderDsl : ListBuilder.HeaderBuilder() {
    var title: CharSequence? = null
        set(value) { field = value; setTitle(value) }
    var subtitle: CharSequence? = null
        set(value) { field = value; setSubtitle(value) }
    var primaryAction: SliceAction? = null
        set(value) { field = value; setPrimaryAction(value) }
}

class GridRowBuilderDsl : GridRowBuilder()

class CellBuilderDsl : GridRowBuilder.CellBuilder()
