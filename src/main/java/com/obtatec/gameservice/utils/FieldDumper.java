/*
 * Gives subclasses a toString that lists, as "{ name = value }" lines, every field declared in the
 * immediate superclass and then in the runtime class, with values read from this instance by
 * reflection.
 */
package com.obtatec.gameservice.utils;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Dumps all the fields in a class
 * 
 */
public class FieldDumper implements Serializable {
	private static final long serialVersionUID = 1L;

	private String getCurrentClass(Class<?> classz) {
		StringBuffer buffer = new StringBuffer();
		try {
			Field[] fields = classz.getDeclaredFields();
			// An exception on any field ends the loop for that class, keeping the lines built so
			// far.
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);

				buffer.append("{ ");
				buffer.append(f.getName());
				buffer.append(" = ");

				if (f.getType() == Integer.TYPE) {
					buffer.append(f.getInt(this));
				} else if (f.getType() == Long.TYPE) {
					buffer.append(f.getLong(this));
				} else if (f.getType() == Boolean.TYPE) {
					buffer.append(f.getBoolean(this));
				} else if (f.getType() == Character.TYPE) {
					buffer.append(f.getChar(this));
				} else if (f.getType() == Double.TYPE) {
					buffer.append(f.getDouble(this));
				} else if (f.getType() == Float.TYPE) {
					buffer.append(f.getFloat(this));
				} else {
					buffer.append(f.get(this));
				}
				buffer.append(" }\n");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	@Override
	public String toString() {
		Class<?> c = this.getClass();
		// Only one level up is dumped, so fields of further ancestors are left out; for a direct
		// subclass the first part is FieldDumper's own serialVersionUID.
		Class<?> superClassz = c.getSuperclass();
		StringBuilder sb = new StringBuilder();
		sb.append(getCurrentClass(superClassz));
		sb.append(getCurrentClass(c));
		return sb.toString();
	}
}
