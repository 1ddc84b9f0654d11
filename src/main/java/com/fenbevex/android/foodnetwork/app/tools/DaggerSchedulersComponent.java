/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenbevex.android.foodnetwork.app.tools;

public final class DaggerSchedulersComponent {
}
