package messages;

import java.util.AbstractMap;
import java.util.regex.Pattern;

/**
 * A pattern of server error messages paired with the text reported in their place.
 */
public final class MessagePattern extends AbstractMap.SimpleImmutableEntry<Pattern, String> {
    public MessagePattern(Pattern pattern, String message) {
        super(pattern, message);
    }
}
