/*
 * Stand-in for the PIM platform API (javax.pim.addressbook), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.addressbook;

public class ContactTemplate extends ContactCard {
}
