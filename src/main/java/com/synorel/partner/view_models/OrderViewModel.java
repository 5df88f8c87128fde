/*
 * An AndroidX ViewModel with no fields or methods of its own.
 */
package com.synorel.partner.view_models;

import androidx.lifecycle.ViewModel;

public class OrderViewModel extends ViewModel {
}
