/*
 * Debug helpers that print an Object array, Vector, HashMap, Hashtable or HashSet to one shared
 * PrintStream. Each call writes a header naming the type, one line per element, then a dashed
 * footer. setPrinter changes the stream for every later call.
 */
package qualavik.debug;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PrintUtils
{
	//PREDEFINED CONFIGURATION
	public static PrintStream printer=System.out;


	/**
	 * Replaces the static stream used by all print methods from then on, for example to send debug
	 * output to a file.
	 */
	public static void setPrinter(PrintStream p)
	{
		printer=p;
	}

	////////////////General/////////////////////////
	public static void printArray(Object[] v)
	{
		printer.println("----Object[]----");
		// A null container prints the header and "null", then returns without a footer.
		if (v==null)
		{
			printer.println("null");
			return;
		}
		for(int i=0;i<v.length;i++)
		{
			// Each element must be non-null, since toString is called on it directly; a line looks
			// like "[0]= value".
			printer.println("["+i+"]= "+v[i].toString());
		}
		printer.println("----------------");
	}
	public static void printArray(Vector v)
	{
		printer.println("----Vector----");
		if (v==null)
		{
			printer.println("null");
			return;
		}
		for(int i=0;i<v.size();i++)
		{
			printer.println("["+i+"]= "+v.elementAt(i).toString());
		}
		printer.println("--------------");
	}
	public static void printHash(HashMap h)
	{
		printer.println("----HashMap---");
		if (h==null)
		{
			printer.println("null");
			return;
		}
		// Entries come out in key-set iteration order, which a HashMap does not fix; keys and
		// values must both be non-null.
		Iterator iter= h.keySet().iterator();
		Object o;
		while(iter.hasNext())
		{
			o=iter.next();
			printer.println("["+o.toString()+"]= "+h.get(o).toString());
		}
		printer.println("--------------");


	}
	public static void printHash(Hashtable h)
	{
		printer.println("----Hashtable---");
		if (h==null)
		{
			printer.println("null");
			return;
		}
		Iterator iter= h.keySet().iterator();
		Object o;
		while(iter.hasNext())
		{
			o=iter.next();
			printer.println("["+o.toString()+"]= "+h.get(o).toString());
		}
		printer.println("----------------");


	}
	public static void printHash(HashSet h)
	{
		printer.println("----HashSet---");
		if (h==null)
		{
			printer.println("null");
			return;
		}
		Iterator iter= h.iterator();
		Object o;
		while(iter.hasNext())
		{
			o=iter.next();
			printer.println(o.toString());
		}

		printer.println("----------------");


	}
}
