package iwork.patchpanel;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;

/**
 * Field handling for mappings.
 */
public class MappingMan
{
	private MappingMan()
	{
	}

	/**
	 * Copies every field of from, with its type, post and template value,
	 * into to.
	 *
	 * @param overwrite whether a field that to already holds is replaced
	 */
	public static void copyAllFields(Tuple from, Tuple to, boolean overwrite) throws EventHeapException
	{
		String[] names = from.getFieldNames();
		for (int i = 0; i < names.length; i++) {
			if (overwrite || !to.fieldExists(names[i]))
				to.copyField(from, names[i]);
		}
	}
}
