// Stand-in for net.gtr.framework.exception.IgnoreRunTimeError (the maker's framework): a failure already dealt with (e.g. the session ended).
package net.gtr.framework.exception;

public class IgnoreRunTimeError extends RuntimeException {

    public IgnoreRunTimeError(String message) {
        super(message);
    }
}
