/*
 * Contract for converting one object into another through a single method.
 */
package iwork.patchpanel.node;

public interface Cast
{
	Object cast(Object o);
}
