/*
 * Stand-in for the platform's logger: hands on to SLF4J, with its {} placeholders.
 */
package kd.bos.logging;

import org.slf4j.Logger;

public class Log {

    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void error(String message) {
        logger.error(message);
    }

    public void warn(String format, Object... args) {
        logger.warn(format, args);
    }
}
