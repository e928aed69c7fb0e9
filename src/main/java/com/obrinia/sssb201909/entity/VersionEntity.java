/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.obrinia.sssb201909.entity;


public class VersionEntity {


}
