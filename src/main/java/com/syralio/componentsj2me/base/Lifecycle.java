/*
 * Hooks CMidlet calls on screens it hides or shows.
 */
package com.syralio.componentsj2me.base;

public interface Lifecycle {
	void onActivate();
	void onDeactivate();
}
