// Stand-in for Minecraft's ItemGroup: only its registry keys are used.
package net.minecraft;

public class class_1761 {}
