/*
 * Declares an empty class with no fields, constructors or methods beyond the defaults.
 */
package com.ixrano.courier.Model;

public class SiteConditionModel {
}
