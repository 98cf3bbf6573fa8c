/*
 * Builds the default Validator and validates two Company objects, printing the property path and
 * message of each violation. The first satisfies every constraint. The second breaks each one: its
 * name is longer than twelve bytes, the credit code and identity number have a wrong check
 * character, the phone starts with 12, and minStaff is above maxStaff.
 */
package cn.ha.validation.example;

import cn.ha.validation.api.constraints.ByteSize;
import cn.ha.validation.api.constraints.CreditCode;
import cn.ha.validation.api.constraints.IdentityCard;
import cn.ha.validation.api.constraints.Phone;
import cn.ha.validation.api.constraints.relation.RelationCheck;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

/**
 * Validates a good and a bad company with the default Validator and prints each violation.
 */
public class Example {

    /**
     * Because this constraint sits on the class, its violation has an empty property path, unlike
     * the field constraints.
     */
    @RelationCheck(expr = "minStaff <= maxStaff", message = "minStaff must not exceed maxStaff")
    static class Company {
        @ByteSize(max = 12)
        private final String name;
        @CreditCode
        private final String creditCode;
        @IdentityCard
        private final String legalPersonId;
        @Phone
        private final String phone;
        private final int minStaff;
        private final int maxStaff;

        Company(String name, String creditCode, String legalPersonId, String phone, int minStaff, int maxStaff) {
            this.name = name;
            this.creditCode = creditCode;
            this.legalPersonId = legalPersonId;
            this.phone = phone;
            this.minStaff = minStaff;
            this.maxStaff = maxStaff;
        }
    }

    public static void main(String[] args) {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // Four Chinese characters take twelve bytes in UTF-8, exactly the name limit.
        Company good = new Company("海安科技", "91350100M000100Y43", "11010519491231002X", "13812345678", 1, 9);
        Company bad = new Company("海安科技有限公司", "91350100M000100Y44", "110105194912310021", "12812345678", 9, 1);
        for (Company company : new Company[] {good, bad}) {
            System.out.println(company == good ? "good:" : "bad:");
            // validate returns a Set, so the violations may print in any order.
            for (ConstraintViolation<Company> violation : validator.validate(company)) {
                System.out.println("  " + violation.getPropertyPath() + ": " + violation.getMessage());
            }
        }
    }
}
