/*
 * The text fields one share card needs: type, name, subject and two message bodies.
 */
package com.fenbevex.android.foodnetwork.util.saves.share

interface SharingCardData {
    val type: String
    val name: String
    val subject: String
    val emailBody: String
    val textBody: String
}
