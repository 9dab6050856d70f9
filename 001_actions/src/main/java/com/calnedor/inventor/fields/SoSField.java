package com.calnedor.inventor.fields;

/** \brief A field that holds one value.
 * 
 * 
 */
public class SoSField<T>
{
	private T value;

	public SoSField(T value)
	{
		this.value = value;
	}

	public void setValue(T value) { this.value = value; }
	public T getValue() { return value; }
}
