/*
 * Empty marker interface; TabHostFragment casts its generated Hilt component to it.
 */
package actions;

public interface TabHostComponent {
}
