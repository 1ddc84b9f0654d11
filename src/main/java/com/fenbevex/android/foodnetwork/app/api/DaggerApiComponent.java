/*
 * Declares an empty final component class with no fields or methods.
 */
package com.fenbevex.android.foodnetwork.app.api;

public final class DaggerApiComponent {
}
