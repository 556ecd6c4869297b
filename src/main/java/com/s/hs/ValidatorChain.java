package com.s.hs;

import com.s.tags.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * ValidatorChain helps chaining of validator into a specific list of validator
 * operations.
 */
public class ValidatorChain implements Validator {

	private final List<Validator> validators = new ArrayList<>();

	public ValidatorChain add(Validator validator) {
		validators.add(validator);
		return this;
	}

	@Override
	public void validate(Tag _tag) {
		validators.forEach(validator -> validator.validate(_tag));
	}
}
