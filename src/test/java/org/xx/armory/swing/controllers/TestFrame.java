package org.xx.armory.swing.controllers;

import javax.swing.JFrame;

/**
 * A frame whose UI is described by TestFrame.rc.
 */
public class TestFrame extends JFrame {
}
