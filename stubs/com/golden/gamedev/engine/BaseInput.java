/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.engine;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

/**
 * Mouse and keyboard input of a component. Presses that arrive between two
 * frames count for the one frame after them: {@link #update()} starts a
 * frame, {@link #refresh()} forgets the presses of the current frame.
 * Buttons are AWT's (1, 2, 3), keys are AWT key codes; 0 means none.
 */
public class BaseInput implements MouseListener, MouseMotionListener, KeyListener {

	private final Component component;
	private int mouseX;
	private int mouseY;
	private int mousePressed;
	private int keyPressed;
	private int nextMousePressed;
	private int nextKeyPressed;

	public BaseInput(Component component) {
		this.component = component;
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
		component.addKeyListener(this);
	}

	/** Starts a frame: the presses since the last frame become this frame's. */
	public synchronized void update() {
		mousePressed = nextMousePressed;
		keyPressed = nextKeyPressed;
		nextMousePressed = 0;
		nextKeyPressed = 0;
	}

	public synchronized void refresh() {
		mousePressed = 0;
		keyPressed = 0;
	}

	public synchronized int getMouseX() {
		return mouseX;
	}

	public synchronized int getMouseY() {
		return mouseY;
	}

	public synchronized boolean isMousePressed(int button) {
		return mousePressed == button;
	}

	public synchronized int getMousePressed() {
		return mousePressed;
	}

	public synchronized int getKeyPressed() {
		return keyPressed;
	}

	public synchronized boolean isKeyPressed(int keyCode) {
		return keyPressed == keyCode;
	}

	public void setMouseVisible(boolean visible) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		component.setCursor(visible ? Cursor.getDefaultCursor()
				: Toolkit.getDefaultToolkit().createCustomCursor(
						new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(), "hidden"));
	}

	public synchronized void mousePressed(MouseEvent e) {
		mouseMoved(e);
		nextMousePressed = e.getButton();
	}

	public synchronized void mouseMoved(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
	}

	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	public synchronized void keyPressed(KeyEvent e) {
		nextKeyPressed = e.getKeyCode();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
