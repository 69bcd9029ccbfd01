package v2;

/**
 * What a JSON response parser is given besides the JSON itself (jsonparse.JsonResponseParser).
 * The parsers' callers use no member of it.
 */
public interface ParseContext {
}
