/*
 * A Beban with the base image, range 100 to 666 and no snapping.
 */
package com.velterex.triplebeambalance;

public class Beban1 extends Beban
{
}
