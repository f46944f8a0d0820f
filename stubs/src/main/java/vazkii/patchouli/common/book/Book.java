// Stand-in for Patchouli's Book: an installed book's name.
package vazkii.patchouli.common.book;

public record Book(String name) {
}
