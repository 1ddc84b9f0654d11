/*
 * Classes tab model, with the fixed name "classes", a link and a schedule link.
 */
package com.veltavo.fnplus.shared.network.model.config.tab

class ClassesPresentation(
    override val link: String,
    val fullScheduleLink: String
) : TabPresentation(name = "classes")
