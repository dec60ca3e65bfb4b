package com.obtatec.gsp;

/**
 * Where the floating box first shows on the screen.
 */
public enum GnEFloatingBoxPositionModel {
	LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
