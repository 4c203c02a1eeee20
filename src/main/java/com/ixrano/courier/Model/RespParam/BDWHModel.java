/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.ixrano.courier.Model.RespParam;

public class BDWHModel {
}
