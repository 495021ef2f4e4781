/*
 * Wraps a java.util.logging.Logger so callers get per-class loggers and entry, exit and throwing
 * traces without passing class or method names. The source class name is fixed when getLogger
 * runs, taken from the calling frame. Each trace call finds the method name by walking a fresh
 * stack trace past this class's own frames. Trace methods check FINER first, so the stack walk is
 * skipped when tracing is off.
 */
package com.garrara.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;

public class Logger
{
	  /** Get Logger, named after the calling class.   */
	  static public Logger getLogger()
	  {
		// Make sure the log manager is loaded    
		LogManager.getLogManager();
		// The first frame outside this class is the code that called getLogger, so a class Foo
		// calling it gets a logger named Foo.
		StackTraceElement caller = getCaller();
		String name = caller.getClassName();
		return new Logger(name, java.util.logging.Logger.getLogger(name));
	  }
	  
	  public void caught(Throwable e)
	  {
		// Checking the level before getCaller avoids building an exception and its stack trace
		// when FINER output would be dropped.
		if(!log.isLoggable(Level.FINER))
			return;
		StackTraceElement caller = getCaller();
		log.logp(Level.FINER, className, caller.getMethodName(), "CAUGHT", e);
	  }
	  
	  public void entry()
	  {
		if(!log.isLoggable(Level.FINER))
			return;
		StackTraceElement caller = getCaller();
		log.entering(className, caller.getMethodName());
	  }
	  
	  public void entry(Object[] args)
	  {
		if(!log.isLoggable(Level.FINER))
			return; 	
		StackTraceElement caller = getCaller();
		log.entering(className, caller.getMethodName(), args);	
	  }
	  
	  public void exit()
	  {
		if(!log.isLoggable(Level.FINER))
			return;	
		StackTraceElement caller = getCaller();
		log.exiting(className, caller.getMethodName());
	  }
	  
	  public void exit(Object result)
	  {
		if(!log.isLoggable(Level.FINER))
			return;	
		StackTraceElement caller = getCaller();
		log.exiting(className, caller.getMethodName(), result);
	  }
	  
	  public void throwing(Throwable throwable)
	  {
		if(!log.isLoggable(Level.FINER))
			return;   	
		StackTraceElement caller = getCaller();
	    log.throwing(className, caller.getMethodName(), throwable);	
	  }
	  
	  public void info(String msg)
	  {
		log.info(msg);	
	  }
	    
	  public void warning(String msg, Throwable t)
	  {
		if(!log.isLoggable(Level.WARNING))
			return;  	
		log.log(Level.WARNING, msg, t);
	  }
	  
	  public void severe(String msg)
	  {
		log.severe(msg);
	  }
	  
	  public void severe (String msg, Throwable t)
	  {
		if(!log.isLoggable(Level.SEVERE))
			return;
		log.log(Level.SEVERE, msg, t);
	  }
	  
	  protected Logger (String name, java.util.logging.Logger log)
	  {
		className = name;
		this.log = log;
	  }
	  
	  /** Return the first stack frame that does not belong to this class.
	  	  This expects the calling code to call this class directly.
	  */
	  protected static StackTraceElement getCaller()
	  {
		try
		{
		  // The caught exception's stack starts with getCaller itself, then the public method of
		  // this class. Both are skipped, leaving the caller's frame.
		  throw new Exception();
		}
		catch(Exception e)
		{
		  StackTraceElement[] stack = e.getStackTrace();
		  for(int i = 0; i < stack.length; i++)
		  {
			// Only frames named exactly as this class are skipped, so a subclass or wrapper frame
			// would be returned as the caller.
			if(Logger.class.getName().equals(stack[i].getClassName()))
				continue;
			return stack[i];
		  }
		}
		return null;
	  }
	  
	  static Class classForName(String s)
	  {
		try
		{
		  return Class.forName(s);
		}
		catch(ClassNotFoundException e)
		{
		  // Rethrowing as an error spares callers a throws clause for the checked exception.
		  throw new NoClassDefFoundError(e.getMessage());
		}
	  }
	  
	  private java.util.logging.Logger log;
	  /**
	   * Used as the source class in logp, entering, exiting and throwing.
	   */
	  private String className;

}
