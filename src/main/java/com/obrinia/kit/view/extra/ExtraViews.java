/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.obrinia.kit.view.extra;

public class ExtraViews {
}
