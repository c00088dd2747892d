/*
 * Adds nothing to RepairModel and inherits all of its state and behavior unchanged.
 */
package panda.app.householdpowerplants.model;

public class RepairDetailModel extends RepairModel {
}
