/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package com.rennonix.view;

public abstract interface MarkerInterface {
}
