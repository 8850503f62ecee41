/*
 * Turns reference-table records into option lists for select inputs on screens. Every method opens
 * its own Conexao from the session kept by the instance, hands it to the matching persistence
 * class, reads the records with buscarRegistros and maps each one to an OpcaoParaSelect of code
 * and label, after a leading blank option. Overloads that take a Date pass it on to
 * buscarRegistros(Date), so any filtering by date is done there. Two methods also drop records
 * whose termino is set. Nothing but the session is shared between calls, so the methods can be
 * called in any order and repeated freely.
 */
package br.com.seltebex.esocial.business.tabela;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela02.Tabela02Model;
import br.com.seltebex.esocial.model.tabelas.tabela03.Tabela03Model;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela18.Tabela18Model;
import br.com.seltebex.esocial.model.tabelas.tabela19.Tabela19Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.tabelas.tabela21.Tabela21Model;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela26.Tabela26Model;
import br.com.seltebex.esocial.model.tabelas.tabela28.Tabela28Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela02Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela03Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela05Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela18Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela19Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela21Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela25Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela26Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela28Persistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Instances hold only the session and keep no cached lists, so each call reads the table again and
 * returns a new list.
 */
public class TabelaBusiness {

	/**
	 * Every Conexao is built from this value; it is stored as given and not checked for null here.
	 */
	private EsocialSessaoJwt sessaoJwt;

	public TabelaBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Result size is the record count plus one: with 3 records the list holds the blank option
	 * followed by 3 options in the order buscarRegistros returned them. With no records the list
	 * holds just the blank option.
	 */
	public List<OpcaoParaSelect> listarTabela01() {
		// Try-with-resources closes the connection once the list is returned, and also when the
		// persistence call throws, in which case the exception reaches the caller.
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela01Persistence persistence = new Tabela01Persistence(conexao);
			List<Tabela01Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			// The blank option comes first so the select can start with no value chosen; callers
			// that want only real codes must skip index 0.
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela01Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			// The list is built fully before the method leaves the try block, so it no longer
			// needs the connection once it is returned.
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela02() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela02Persistence persistence = new Tabela02Persistence(conexao);
			List<Tabela02Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela02Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela03() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela03Persistence persistence = new Tabela03Persistence(conexao);
			List<Tabela03Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela03Model tabela : lista) {
				// This table uses getNomeNaturezaRubrica as the label instead of a description
				// field.
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getNomeNaturezaRubrica());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela05() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela05Persistence persistence = new Tabela05Persistence(conexao);
			List<Tabela05Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela05Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela06() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela06Persistence persistence = new Tabela06Persistence(conexao);
			List<Tabela06Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela06Model tabela : lista) {
				// This table uses getNome as the label; the code is still the option value.
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getNome());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}
	
	/**
	 * The date is handed to buscarRegistros(Date) unchanged; every record that call returns is
	 * kept, with no termino check here.
	 */
	public List<OpcaoParaSelect> listarTabela06(Date data) {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela06Persistence persistence = new Tabela06Persistence(conexao);
			List<Tabela06Model> lista = persistence.buscarRegistros(data);
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela06Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getNome());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela07() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela07Persistence persistence = new Tabela07Persistence(conexao);
			List<Tabela07Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela07Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela18() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela18Persistence persistence = new Tabela18Persistence(conexao);
			List<Tabela18Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela18Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}
	
	/**
	 * Combines the date lookup with the termino filter below, so a record must both come back for
	 * the date and have no termino to appear.
	 */
	public List<OpcaoParaSelect> listarTabela18(Date data) {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela18Persistence persistence = new Tabela18Persistence(conexao);
			List<Tabela18Model> lista = persistence.buscarRegistros(data);
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela18Model tabela : lista) {
				// Only records with a null termino become options: if the query returns A with
				// termino null and B with termino set, the result is the blank option followed by
				// A.
				if (tabela.getTermino() == null) {
					OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
					opcoes.add(opcao);
				}
			}
			return opcoes;
		}
	}

	/**
	 * Unlike listarTabela19(Date), this version with no argument drops records whose termino is
	 * set, so its list can be shorter than the dated one for the same data.
	 */
	public List<OpcaoParaSelect> listarTabela19() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela19Persistence persistence = new Tabela19Persistence(conexao);
			List<Tabela19Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela19Model tabela : lista) {
				// Same rule as in listarTabela18(Date): a record whose termino is set gets no
				// option.
				if (tabela.getTermino() == null) {
					OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
					opcoes.add(opcao);
				}
			}
			return opcoes;
		}
	}
	
	/**
	 * No termino check is made here; every record returned for the date becomes an option.
	 */
	public List<OpcaoParaSelect> listarTabela19(Date data) {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela19Persistence persistence = new Tabela19Persistence(conexao);
			List<Tabela19Model> lista = persistence.buscarRegistros(data);
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela19Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela20() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela20Persistence persistence = new Tabela20Persistence(conexao);
			List<Tabela20Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela20Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela21() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela21Persistence persistence = new Tabela21Persistence(conexao);
			List<Tabela21Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela21Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela25() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela25Persistence persistence = new Tabela25Persistence(conexao);
			List<Tabela25Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela25Model tabela : lista) {
				// This table takes its label from getDescricaoBeneficio.
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricaoBeneficio());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela26() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela26Persistence persistence = new Tabela26Persistence(conexao);
			List<Tabela26Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela26Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}

	public List<OpcaoParaSelect> listarTabela28() {
		try (Conexao conexao = new Conexao(this.sessaoJwt);) {
			Tabela28Persistence persistence = new Tabela28Persistence(conexao);
			List<Tabela28Model> lista = persistence.buscarRegistros();
			List<OpcaoParaSelect> opcoes = new ArrayList<>();
			opcoes.add(new OpcaoParaSelect("", ""));
			for (Tabela28Model tabela : lista) {
				OpcaoParaSelect opcao = new OpcaoParaSelect(tabela.getCodigo(), tabela.getDescricao());
				opcoes.add(opcao);
			}
			return opcoes;
		}
	}
}
