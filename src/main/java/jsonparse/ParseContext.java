package jsonparse;

/**
 * What a JSON response parser is given besides the JSON itself (JsonResponseParser).
 * The parsers' callers use no member of it.
 */
public interface ParseContext {
}
