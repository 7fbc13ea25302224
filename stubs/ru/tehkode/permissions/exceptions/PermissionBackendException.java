// Stand-in for PermissionsEx's PermissionBackendException.
package ru.tehkode.permissions.exceptions;

public class PermissionBackendException extends Exception {
}
