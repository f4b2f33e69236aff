package com.garnolia.jumbline2;

public class R {
	public static class drawable {
		public static final int icon = 0x7f020057;
	}
}
