package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves: a plain MIDP Canvas. The
 * game asks for full-screen mode itself, so nothing is added here.
 */
public abstract class FullCanvas extends Canvas {
}
