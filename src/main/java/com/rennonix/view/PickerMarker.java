/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.rennonix.view;

public interface PickerMarker {
}
