// Stand-in for ksoap2-android's PropertyInfo: the name and type of one KvmSerializable property.
package org.ksoap2.serialization;

import java.util.Vector;

public class PropertyInfo {

	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> LONG_CLASS = Long.class;
	public static final Class<?> VECTOR_CLASS = Vector.class;

	public String name;
	public Object type;
}
