/*
 * Declares an empty class with no fields or methods.
 */
package com.obrinia.sssb201909.entity;

public class RegistEntity {
}
