package app.command;

/**
 * Base of the commands handed to background tasks.
 */
public abstract class BaseCommand {
}
