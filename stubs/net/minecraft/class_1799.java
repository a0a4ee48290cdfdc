// Stand-in for Minecraft's ItemStack: an item and its translated name.
package net.minecraft;

public class class_1799 {
	private final class_1792 item;

	public class_1799(class_1792 item) { this.item = item; }

	public class_1792 method_7909() { return item; }
	public class_2561 method_7964() { return class_2561.method_43471("item." + item.key.value().namespace() + "." + item.key.value().path()); }
}
