/*
 * Wraps one device name; toString returns it, so list adapters show the name.
 */
package com.priviza.rheinwerk_reader.mod.models.device;

public class Device {

	private final String name;

	public Device(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
