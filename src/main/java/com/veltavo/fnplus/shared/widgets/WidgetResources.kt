/*
 * Gathers ids from the app's generated R class into one object per resource kind. Each value is
 * only an int id, or for styleables an int array; turning it into a layout, colour, size or text
 * still goes through a Context or its Resources. Date-picker entries carry shorter names than
 * their R fields, so search by the R name when tracing one. Renaming or removing a resource makes
 * this file fail to compile.
 */
package com.veltavo.fnplus.shared.widgets

import com.fenbevex.android.foodnetwork.R

/*
 * The resources of the shared widgets, by the names the widgets use (the app's R under the
 * shared module's own holders).
 */

object WidgetLayouts {
    /**
     * Layout ids for inflation; datePicker and dayItem point at the widget_date_picker files.
     */
    val loading_view = R.layout.loading_view
    val premium_bar_indicator = R.layout.premium_bar_indicator
    val datePicker = R.layout.widget_date_picker
    val dayItem = R.layout.widget_date_picker_day
}

/**
 * View ids inside those layouts; the date-picker ids drop the datePicker prefix of their R names,
 * so titleText is R.id.datePickerTitleText.
 */
object WidgetIds {
    val premium_textView = R.id.premium_textView
    val start_free_trial_textView = R.id.start_free_trial_textView
    val titleText = R.id.datePickerTitleText
    val closeButton = R.id.datePickerCloseButton
    val headerText = R.id.datePickerHeaderText
    val headerContainer = R.id.datePickerHeaderContainer
    val previousWeekButton = R.id.datePickerPreviousWeekButton
    val weekTitle = R.id.datePickerWeekTitle
    val nextWeekButton = R.id.datePickerNextWeekButton
    val daysList = R.id.datePickerDaysList
    val contentContainer = R.id.datePickerContentContainer
    val spaceView = R.id.datePickerSpaceView
    val cancelButton = R.id.datePickerCancelButton
    val doneButton = R.id.datePickerDoneButton
    val loadingContainer = R.id.datePickerLoadingContainer
    val dayName = R.id.datePickerDayName
    val dayNumber = R.id.datePickerDayNumber
}

/** Colours of the widgets. */
object WidgetAttrs {
    /**
     * Each entry is an R.color id, resolved to a colour value through a Context.
     */
    val premium_background = R.color.premium_background
    val premium_text = R.color.premium_text
    val save_ribbon_saved_tint = R.color.save_ribbon_saved_tint
    val save_ribbon_unsaved_tint = R.color.save_ribbon_unsaved_tint
    val view_pager_indicator_selected = R.color.view_pager_indicator_selected
    val view_pager_indicator_unselected = R.color.view_pager_indicator_unselected
    val defaultColor = R.color.date_picker_default
    val errorSnackbarColor = R.color.date_picker_error_snackbar
}

object WidgetDrawables {
    /**
     * Drawable ids for backgrounds and icons; the date-picker day backgrounds are named by state,
     * selected or focused.
     */
    val premium_background_style_1 = R.drawable.premium_background_style_1
    val premium_background_style_2 = R.drawable.premium_background_style_2
    val premium_background_style_3 = R.drawable.premium_background_style_3
    val ic_premium = R.drawable.ic_premium
    val ic_save_ribbon = R.drawable.ic_save_ribbon
    val ic_save_ribbon_large = R.drawable.ic_save_ribbon_large
    val selectedDayBackground = R.drawable.date_picker_selected_day
    val focusedDayBackground = R.drawable.date_picker_focused_day
}

object WidgetDimens {
    /**
     * Dimension ids; reading them through Resources gives pixel sizes for the current density.
     */
    val premium_indicator_size = R.dimen.premium_indicator_size
    val premium_indicator_compact_size = R.dimen.premium_indicator_compact_size
    val premium_indicator_horizontal_padding = R.dimen.premium_indicator_horizontal_padding
    val premium_indicator_drawable_padding = R.dimen.premium_indicator_drawable_padding
    val view_pager_indicator_dot_size = R.dimen.view_pager_indicator_dot_size
    val view_pager_indicator_dot_margin = R.dimen.view_pager_indicator_dot_margin
}

object WidgetStrings {
    /**
     * String ids; the date-picker texts are again renamed from their R names.
     */
    val premium = R.string.premium
    val save_ribbon_saved_content_description = R.string.save_ribbon_saved_content_description
    val save_ribbon_unsaved_content_description = R.string.save_ribbon_unsaved_content_description
    val validFutureDateError = R.string.date_picker_valid_future_date_error
    val weekTitlePrefix = R.string.date_picker_week_title_prefix
}

object WidgetStyleables {
    /**
     * Each IntArray holds the attribute ids of one styleable for obtainStyledAttributes, and each
     * Int beside it is an index into that array, valid only on a TypedArray obtained with the same
     * array, so PremiumIndicator_compact reads from PremiumIndicator.
     */
    val PremiumIndicator: IntArray = R.styleable.PremiumIndicator
    val PremiumIndicator_removeText = R.styleable.PremiumIndicator_removeText
    val PremiumIndicator_backgroundStyle = R.styleable.PremiumIndicator_backgroundStyle
    val PremiumIndicator_compact = R.styleable.PremiumIndicator_compact
    val RoundedConstraintLayout: IntArray = R.styleable.RoundedConstraintLayout
    val RoundedConstraintLayout_cornerRadius = R.styleable.RoundedConstraintLayout_cornerRadius
    val RoundedConstraintLayout_topLeftRadius = R.styleable.RoundedConstraintLayout_topLeftRadius
    val RoundedConstraintLayout_topRightRadius = R.styleable.RoundedConstraintLayout_topRightRadius
    val RoundedConstraintLayout_bottomLeftRadius = R.styleable.RoundedConstraintLayout_bottomLeftRadius
    val RoundedConstraintLayout_bottomRightRadius = R.styleable.RoundedConstraintLayout_bottomRightRadius
    val SaveRibbon: IntArray = R.styleable.SaveRibbon
    val SaveRibbon_largeIcon = R.styleable.SaveRibbon_largeIcon
    val SaveRibbon_saved = R.styleable.SaveRibbon_saved
    val ViewPagerIndicator: IntArray = R.styleable.ViewPagerIndicator
    val ViewPagerIndicator_selectedColor = R.styleable.ViewPagerIndicator_selectedColor
    val ViewPagerIndicator_unselectedColor = R.styleable.ViewPagerIndicator_unselectedColor
    val ViewPagerIndicator_dotSize = R.styleable.ViewPagerIndicator_dotSize
    val ViewPagerIndicator_dotMargin = R.styleable.ViewPagerIndicator_dotMargin
}

object WidgetStyles {
    /**
     * R.style ids, held apart from the attribute id below that names a style indirectly.
     */
    val Widget_SaveRibbon = R.style.Widget_SaveRibbon
    val datePickerTheme = R.style.Theme_FNKDatePicker
}

object WidgetDefaults {
    /**
     * An R.attr id: a theme attribute whose value in the current theme names a style, rather than
     * a style id itself.
     */
    val saveRibbonStyle = R.attr.saveRibbonStyle
}
