/*
 * Runs the com.garrara.logging Logger through one failing division: main lowers the threshold to
 * FINER, then divide(7, 0) throws and its catch block makes each logging call.
 */
import java.util.logging.Handler;
import java.util.logging.Level;

import com.garrara.logging.Logger;

public class Example
{
	static Logger log = Logger.getLogger();

	public static void main(String[] args)
	{
		// Turn FINER on for this class's logger and for the console handler.
		java.util.logging.Logger.getLogger(Example.class.getName()).setLevel(Level.FINER);
		// Each handler filters by its own level, so setting only the logger level would not let
		// FINER records reach the console.
		for(Handler h : java.util.logging.Logger.getLogger("").getHandlers())
			h.setLevel(Level.FINER);
		divide(7, 0);
	}

	static int divide(int a, int b)
	{
		log.entry(new Object[] {a, b});
		int result = 0;
		try
		{
			result = a / b;
		}
		catch(ArithmeticException e)
		{
			log.caught(e);
			log.info("dividing " + a + " by " + b);
			log.warning("division failed", e);
			log.severe("giving " + result);
			log.throwing(e);
		}
		log.exit(result);
		return result;
	}
}
