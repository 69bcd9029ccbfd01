package z8;

/**
 * The result of parsing a JSON response (jsonparse.JsonResponseParser). The parsers' callers use no
 * member of it.
 */
public interface ParsedResponse {
}
