/*
 * Unchecked exception for serialization failures, whose constructors take a cause, a plain
 * message, or a template filled by StrFormatter.
 */
package app.reflect;

import cn.hutool.core.text.StrFormatter;

import cn.hutool.core.exceptions.ExceptionUtil;

public final class SerializationException extends RuntimeException {
    private static final long serialVersionUID = 4730597402855274362L;

    /**
     * The message is taken from the cause through ExceptionUtil.getMessage.
     */
    public SerializationException(Throwable cause) {
        super(ExceptionUtil.getMessage(cause), cause);
    }

    public SerializationException(String message) {
        super(message);
    }

    /**
     * StrFormatter.format fills each {} placeholder in the template from args, in order.
     */
    public SerializationException(String template, Object... args) {
        super(StrFormatter.format(template, args));
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SerializationException(Throwable cause, String template, Object... args) {
        super(StrFormatter.format(template, args), cause);
    }
}
