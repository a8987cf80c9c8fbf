/*
 * Fills each {} in the message with the next argument and logs the text under a logger named after
 * the given class; DEBUG uses Level.FINE.
 */
package com.talravio.util.loging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 类描述：日志输出，消息中的 {} 依次由参数填充
 */
public class Logging {

	public static void INFO(Class<?> clazz, String message, Object... args) {
		log(Level.INFO, clazz, message, args);
	}

	public static void DEBUG(Class<?> clazz, String message, Object... args) {
		log(Level.FINE, clazz, message, args);
	}

	private static void log(Level level, Class<?> clazz, String message, Object... args) {
		StringBuilder text = new StringBuilder();
		int from = 0, n = 0, at;
		// Stops when either the placeholders or the args run out: "a {} b {}" with the single arg
		// "x" gives "a x b {}", and extra args are dropped.
		while ((at = message.indexOf("{}", from)) >= 0 && n < args.length) {
			text.append(message, from, at).append(args[n++]);
			from = at + 2;
		}
		text.append(message.substring(from));
		Logger.getLogger(clazz.getName()).log(level, text.toString());
	}
}
