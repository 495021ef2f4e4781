/*
 * Tests the Logger by adding a handler that collects records to the java.util.logging logger named
 * after this class, then asserting on the captured LogRecords. Setup sets that logger to FINER and
 * stops parent handlers, so only the list sees records. Teardown undoes all three changes because
 * java.util.logging loggers are shared by name across tests.
 */
package com.garrara.logging;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoggerTest
{
	/**
	 * Logger.getLogger() called from this class must resolve to this same logger, or no records
	 * reach the list.
	 */
	final java.util.logging.Logger jul = java.util.logging.Logger.getLogger(LoggerTest.class.getName());
	final List<LogRecord> records = new ArrayList<>();
	final Handler handler = new Handler()
	{
		public void publish(LogRecord r) { records.add(r); }
		public void flush() {}
		public void close() {}
	};

	@BeforeEach
	void addHandler()
	{
		jul.addHandler(handler);
		jul.setLevel(Level.FINER);
		jul.setUseParentHandlers(false);
	}

	@AfterEach
	void removeHandler()
	{
		jul.removeHandler(handler);
		// A null level makes this logger inherit its parent's level again.
		jul.setLevel(null);
		jul.setUseParentHandlers(true);
	}

	@Test
	void getLoggerIsNamedAfterCallingClass()
	{
		Logger.getLogger().info("hello");
		assertEquals(LoggerTest.class.getName(), records.get(0).getLoggerName());
	}

	@Test
	void tracingNamesCallerClassAndMethod()
	{
		Logger log = Logger.getLogger();
		Exception e = new Exception();
		log.entry(new Object[] {"a", 1});
		log.exit("r");
		log.throwing(e);
		log.caught(e);
		// Four calls give four records, each at FINER and credited to this test method rather than
		// to Logger itself.
		assertEquals(4, records.size());
		for(LogRecord r : records)
		{
			assertEquals(Level.FINER, r.getLevel());
			assertEquals(LoggerTest.class.getName(), r.getSourceClassName());
			assertEquals("tracingNamesCallerClassAndMethod", r.getSourceMethodName());
		}
		assertArrayEquals(new Object[] {"a", 1}, records.get(0).getParameters());
		assertEquals("r", records.get(1).getParameters()[0]);
		assertSame(e, records.get(2).getThrown());
		// The caught record is checked for the fixed message CAUGHT as well as the exception.
		assertEquals("CAUGHT", records.get(3).getMessage());
		assertSame(e, records.get(3).getThrown());
	}

	@Test
	void messagesCarryLevelAndThrowable()
	{
		Logger log = Logger.getLogger();
		Exception e = new Exception();
		log.info("i");
		log.warning("w", e);
		log.severe("s");
		log.severe("t", e);
		assertEquals(List.of(Level.INFO, Level.WARNING, Level.SEVERE, Level.SEVERE),
				records.stream().map(LogRecord::getLevel).toList());
		assertSame(e, records.get(1).getThrown());
		assertSame(e, records.get(3).getThrown());
	}

	@Test
	void disabledLevelsGiveNoRecord()
	{
		Logger log = Logger.getLogger();
		// At INFO, every FINER tracing call must be dropped; OFF then blocks WARNING and SEVERE
		// too.
		jul.setLevel(Level.INFO);
		log.entry();
		log.entry(new Object[] {"a"});
		log.exit();
		log.exit("r");
		log.throwing(new Exception());
		log.caught(new Exception());
		jul.setLevel(Level.OFF);
		log.warning("w", new Exception());
		log.severe("s", new Exception());
		assertTrue(records.isEmpty());
	}
}
