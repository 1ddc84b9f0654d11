/*
 * Converts recipe quantities between units of weight and of volume, with one enum for each family.
 * A constant names the unit a quantity is already in. Its to method picks a method by the target
 * unit, and that method switches on the source constant to apply a fixed factor. Factors are
 * rounded decimals, so converting there and back may not return the exact input. The two families
 * are separate, and no method converts weight to volume.
 */
package com.fenbevex.android.foodnetwork.tools;

public class Measurements{
	
	/**
	 * Weight units: grams and kilograms are metric, and pounds and ounces are avoirdupois, with 16
	 * ounces to a pound as used in toOunces.
	 */
	public enum Weight{
		GRAMS,
		KILOGRAMS,
		POUNDS,
		OUNCES;
		
		/**
		 * Converts quantity from this unit to toWeight by dispatching on the target and letting
		 * the chosen method switch on this. For example, POUNDS.to(GRAMS, 2) calls toGrams(2) on
		 * POUNDS and returns 907.184. A null toWeight throws NullPointerException at the switch.
		 */
		public double to(Weight toWeight, double quantity){
			switch(toWeight){
			case GRAMS:
				quantity = toGrams(quantity);
				break;
			case KILOGRAMS:
				quantity = toKilograms(quantity);
				break;
			case POUNDS:
				quantity = toPounds(quantity);
				break;
			case OUNCES:
				quantity = toOunces(quantity);
				break;
			default:
				//Do Nothing
					
			}
			return quantity;
		}
		
		/**
		 * Multiplies by the grams in one source unit, so KILOGRAMS gives 1000 times and OUNCES
		 * gives 28.3495 times the quantity.
		 */
		public double toGrams(double quantity){
			switch(this){
			case GRAMS:
				return quantity; //Don't change quantity
			case KILOGRAMS:
				return quantity * 1000;
			case POUNDS:
				return quantity * 453.592;
			case OUNCES:
				return quantity * 28.3495;
			}
			// No constant reaches this, since each case returns. The compiler does not treat a
			// switch statement over an enum as exhaustive, so a return is needed here.
			return 0;
		}
		
		public double toKilograms(double quantity){
			switch(this){
			case GRAMS:
				return quantity * .001;
			case KILOGRAMS:
				return quantity; //Don't change quantity
			case POUNDS:
				return quantity * .453592;
			case OUNCES:
				return quantity *.0283495;
			}
			return 0;
		}
		
		/**
		 * The pound factors are the reciprocals of the toGrams and toKilograms factors, rounded,
		 * so GRAMS.toPounds(1000) gives 2.20462.
		 */
		public double toPounds(double quantity){
			switch(this){
			case GRAMS:
				return quantity *.00220462;
			case KILOGRAMS:
				return quantity *2.20462;
			case POUNDS:
				return quantity; //Don't change quantity
			case OUNCES:
				return quantity * .0625;
			}
			return 0;
		}
		
		public double toOunces(double quantity){
			switch(this){
			case GRAMS:
				return quantity * .035274;
			case KILOGRAMS:
				return quantity * 35.274;
			case POUNDS:
				return quantity * 16;
			case OUNCES:
				return quantity; //Don't change quantity
			}
			return 0;
		}
	};
	
	/**
	 * Volume units with US customary sizes: 3 teaspoons to a tablespoon, 2 tablespoons to a fluid
	 * ounce, 8 fluid ounces to a cup, 2 cups to a pint, 2 pints to a quart and 4 quarts to a
	 * gallon, with a cup taken as 236.588 milliliters.
	 */
	public enum Volume{
		TEASPOONS,
		TABLESPOONS,
		FLUID_OUNCES,
		CUPS,
		PINTS,
		QUARTS,
		GALLONS,
		MILLILITERS,
		LITERS;
		
		/**
		 * Converts quantity from this unit to toVolume in the same way as Weight.to. For example,
		 * CUPS.to(MILLILITERS, 2) calls toMillileter(2) on CUPS and returns 473.176. There is no
		 * default branch, and a null target throws NullPointerException at the switch.
		 */
		public double to(Volume toVolume, double quantity){
			switch(toVolume){
			case TEASPOONS:
				quantity = toTeaspoon(quantity);
				break;
			case TABLESPOONS:
				quantity = toTablespoon(quantity);
				break;
			case FLUID_OUNCES:
				quantity = toFluidOunce(quantity);
				break;
			case CUPS:
				quantity = toCup(quantity);
				break;
			case PINTS:
				quantity = toPint(quantity);
				break;
			case QUARTS:
				quantity = toQuart(quantity);
				break;
			case GALLONS:
				quantity = toGallon(quantity);
				break;
			case MILLILITERS:
				quantity = toMillileter(quantity);
				break;
			case LITERS:
				quantity = toLiters(quantity);
				break;
			}
			return quantity;
		}
		
		/**
		 * Every customary source uses an exact whole factor, and only the metric sources use
		 * rounded ones; for example, 1 liter gives 202.884 teaspoons.
		 */
		public double toTeaspoon(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity;
			case TABLESPOONS:
				return quantity * 3;
			case FLUID_OUNCES:
				return quantity * 6;
			case CUPS:
				return quantity * 48;
			case PINTS:
				return quantity * 96;
			case QUARTS:
				return quantity * 192;
			case GALLONS:
				return quantity * 768;
			case MILLILITERS:
				return quantity * .202884;
			case LITERS:
				return quantity * 202.884;
			}
			return 0;
		}
		
		/**
		 * The teaspoon factor is .3333, so TEASPOONS.to(TABLESPOONS, 3) gives 0.9999 rather than
		 * 1.
		 */
		public double toTablespoon(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .3333;
			case TABLESPOONS:
				return quantity;
			case FLUID_OUNCES:
				return quantity * 2;
			case CUPS:
				return quantity * 16;
			case PINTS:
				return quantity * 32;
			case QUARTS:
				return quantity * 64;
			case GALLONS:
				return quantity * 256;
			case MILLILITERS:
				return quantity * .067628;
			case LITERS:
				return quantity * 67.628;
			}
			return 0;
		}
		
		public double toFluidOunce(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .16666667;
			case TABLESPOONS:
				return quantity * .5;
			case FLUID_OUNCES:
				return quantity;
			case CUPS:
				return quantity * 8;
			case PINTS:
				return quantity * 16;
			case QUARTS:
				return quantity * 32;
			case GALLONS:
				return quantity * 128;
			case MILLILITERS:
				return quantity * .033814;
			case LITERS:
				return quantity * 33.814;
			}
			return 0;
		}
		
		public double toCup(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .020833;
			case TABLESPOONS:
				return quantity * .0625;
			case FLUID_OUNCES:
				return quantity * .125;
			case CUPS:
				return quantity;
			case PINTS:
				return quantity * 2;
			case QUARTS:
				return quantity * 4;
			case GALLONS:
				return quantity * 16;
			case MILLILITERS:
				return quantity * .00422675;
			case LITERS:
				return quantity * 4.22675;
			}
			return 0;
		}
		
		public double toPint(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .0104167;
			case TABLESPOONS:
				return quantity * .03125;
			case FLUID_OUNCES:
				return quantity * .0625;
			case CUPS:
				return quantity *.5;
			case PINTS:
				return quantity;
			case QUARTS:
				return quantity*2;
			case GALLONS:
				return quantity * 8;
			case MILLILITERS:
				return quantity * .00211338;
			case LITERS:
				return quantity * 2.11338;
			}
			return 0;
		}
		
		public double toQuart(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .00520833;
			case TABLESPOONS:
				return quantity * .015625;
			case FLUID_OUNCES:
				return quantity * .03125;
			case CUPS:
				return quantity * .25;
			case PINTS:
				return quantity * .5;
			case QUARTS:
				return quantity;
			case GALLONS:
				return quantity * 4;
			case MILLILITERS:
				return quantity * .00105669;
			case LITERS:
				return quantity * 1.05669;
			}
			return 0;
		}

		public double toGallon(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .00130208;
			case TABLESPOONS:
				return quantity * .00390625;
			case FLUID_OUNCES:
				return quantity * .0078125;
			case CUPS:
				return quantity * .0625;
			case PINTS:
				return quantity * .125;
			case QUARTS:
				return quantity * .25;
			case GALLONS:
				return quantity;
			case MILLILITERS:
				return quantity * .000264172;
			case LITERS:
				return quantity * .264172;
			}
			return 0;
		}
		

		/**
		 * These factors are the toLiters factors scaled by 1000, so TABLESPOONS.toMillileter(2)
		 * gives 29.5736.
		 */
		public double toMillileter(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * 4.92892;
			case TABLESPOONS:
				return quantity * 14.7868;
			case FLUID_OUNCES:
				return quantity * 29.5735;
			case CUPS:
				return quantity * 236.588;
			case PINTS:
				return quantity * 473.176;
			case QUARTS:
				return quantity * 946.353;
			case GALLONS:
				return quantity * 3785.41;
			case MILLILITERS:
				return quantity;
			case LITERS:
				return quantity * 1000;
			}
			return 0;
		}
		
		public double toLiters(double quantity){
			switch(this){
			case TEASPOONS:
				return quantity * .00492892;
			case TABLESPOONS:
				return quantity * .0147868;
			case FLUID_OUNCES:
				return quantity * .0295735;
			case CUPS:
				return quantity * .236588;
			case PINTS:
				return quantity * .473176;
			case QUARTS:
				return quantity * .946353;
			case GALLONS:
				return quantity * 3.78541;
			case MILLILITERS:
				return quantity * .001;
			case LITERS:
				return quantity;
			}
			return 0;
		}
		
	}
	
	

	
	

}
