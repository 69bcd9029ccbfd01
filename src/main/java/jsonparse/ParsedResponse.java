package jsonparse;

/**
 * The result of parsing a JSON response (JsonResponseParser). The parsers' callers use no
 * member of it.
 */
public interface ParsedResponse {
}
