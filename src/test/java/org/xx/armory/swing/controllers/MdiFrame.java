package org.xx.armory.swing.controllers;

import javax.swing.JFrame;

/**
 * A frame whose UI is described by MdiFrame.rc.
 */
public class MdiFrame extends JFrame {
}
