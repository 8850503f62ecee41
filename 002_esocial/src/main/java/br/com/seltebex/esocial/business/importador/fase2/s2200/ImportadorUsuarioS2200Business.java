/*
 * Applies a downloaded S-2200 rectification to the initial registration already stored for a
 * client. importarXmlComTransacaoAberta converts the document into a worker model and a contract
 * model. It then loads the stored contract by matricula, loads its worker, and refuses the import
 * unless the category or a labour or social-security regime differs. The retificar* helpers copy
 * file values onto the stored models: they delete and reinsert child rows, and they update, insert
 * or delete optional one-to-one rows, all through the same Conexao. Finally the XML is regenerated
 * from the updated models, the receipt number is recorded and a history log may be written.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2200;

import br.com.seltebex.autorizacao.util.jwt.SessaoJwt;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase2.s2205.ConverterJsonParaS2205;
import br.com.seltebex.esocial.business.log.LogHistoricoInserirBusiness;
import br.com.seltebex.esocial.business.log.LogUtils;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.CadIniTrabComVinculoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Holds only static methods and no state; every helper receives the Conexao and writes through it,
 * so all changes share whatever the caller has open on that connection.
 */
public class ImportadorUsuarioS2200Business {

    /**
     * Returns an EsMensagens holding one error for each rejected case; a result with no messages
     * means the records were changed and the event was registered. The steps run in a fixed order:
     * the contract step needs the worker's CPF after rectification, and XML generation needs both
     * updated models.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, boolean gerarLog, UUID idCliente, Conexao conexao, SessaoJwt sessaoJwt) {
        EsMensagens esMensagens = new EsMensagens();
        // Only RETIFICACAO downloads are accepted; any other TipoEnvio returns at once with a
        // single error and nothing read or written.
        if (!TipoEnvio.RETIFICACAO.equals(downloadXml.getTipoEnvio())) {
            esMensagens.adicionarNovoErro("Somente o importador de retificação está implementado");
            return esMensagens;
        }
        // The same document is parsed twice, once by the S-2205 converter for the worker fields
        // and once by the S-2200 converter for the contract fields. A null from either ends the
        // import before any database read.
        TrabalhadorModel trabalhadorXml = ConverterJsonParaS2205.converterJsonParaModel(downloadXml.getXml(), null);
        ContratoTrabalhadorComVinculoModel contratoXml = ConverterJsonParaS2200.converterJsonParaModel(downloadXml.getXml(), null);
        if (trabalhadorXml == null || contratoXml == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2200");
            return esMensagens;
        }
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        // The stored contract is found by the matricula read from the file plus the client id, so
        // this import never changes the matricula itself.
        ContratoTrabalhadorComVinculoModel contratoBanco = persistence.buscarCadastroInicial(contratoXml.getMatricula(), idCliente);
        if (contratoBanco == null) {
            esMensagens.adicionarNovoErro("Erro ao carregar o cadastro inicial");
            return esMensagens;
        }
        // acessa os itens das coleções de observações e treinamentos do contrato
        contratoBanco.getObservacoes().stream().forEach(x -> x.getIdContratoTrabalhadorComVinculoObservacao());
        contratoBanco.getTreinamentos().stream().forEach(x -> x.getIdTreinamentoCapacitacao());

        // This check runs against the stored contract before retificarInfoContrato overwrites
        // codCateg and retificarContrato overwrites the regimes, so it still sees the old values.
        if (!verificarCategoriaRegimeTrabalhistaOuPrevidenciarioAlterado(contratoBanco, contratoXml)) {
            esMensagens.adicionarNovoErro("Não foi encontrado alteração na categoria, regime trabalhista ou regime previdenciário");
            return esMensagens;
        }
        // The worker is loaded by the stored contract id, not by the CPF in the file, so a changed
        // CPF in the file updates the same worker row.
        TrabalhadorModel trabalhadorBanco = persistence.buscarTrabalhadorDoContrato(contratoBanco.getIdContratoTrabalhadorComVinculo(), idCliente);
        if (trabalhadorBanco == null) {
            esMensagens.adicionarNovoErro("Erro ao carregar o trabalhador do cadastro inicial");
            return esMensagens;
        }
        // The worker and person are written before the contract. The CPF passed on below comes
        // from the rectified person, which means it is the CPF from the file.
        trabalhadorBanco = retificarTrabalhador(trabalhadorBanco, trabalhadorXml, conexao);
        contratoBanco = retificarContrato(contratoBanco, contratoXml, trabalhadorBanco.getPessoa().getCpf(), conexao);

        // The S-2200 XML is regenerated from the updated database models rather than taken from
        // the downloaded text, so the XML that gets registered reflects what was stored.
        FormularioXml formulario = new CadIniTrabComVinculoGeradorXml().gerar(contratoBanco, trabalhadorBanco, downloadXml);
        // When generation reports a warning or an error, the messages are merged and returned, but
        // this method does not undo the records already changed through conexao above.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }
        // The description built from CPF, name and matricula is reused both for the receipt
        // registration and for the log entry.
        String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorBanco.getPessoa().getCpf(), trabalhadorBanco.getPessoa().getNome(), contratoBanco.getMatricula());
        // Registers the event's receipt number against the contract id, with the pendency
        // description and the regenerated XML.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, contratoBanco.getIdContratoTrabalhadorComVinculo(), descricao, formulario.getXml(), idCliente, conexao);
        // sessaoJwt is read only inside this branch, so a call with gerarLog false never touches
        // it.
        if (gerarLog) {
            String usuarioLogado = LogUtils.gerarIdentificacaoUsuario(sessaoJwt.getCpf(), sessaoJwt.getNomeUsuario());
            LogHistoricoInserirBusiness.registrarLog(usuarioLogado, ArquivoEsocial.S_2200, TipoEnvio.RETIFICACAO, 
                    TipoOperacaoLogType.IMPORTACAO, contratoBanco.getIdContratoTrabalhadorComVinculo(), descricao, idCliente, conexao);
        }
        return esMensagens;
    }

    /**
     * Returns true on the first differing field, checked in the order category, labour regime,
     * social-security regime. Example: if the stored and file codCateg are equal but tpRegTrab
     * differs, the second branch returns true. equals is called on the stored values, so a null
     * stored field throws NullPointerException rather than counting as a difference.
     */
    private static boolean verificarCategoriaRegimeTrabalhistaOuPrevidenciarioAlterado(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        if (!model.getCodCateg().equals(xml.getCodCateg())) {
            return true;
        } else if (!model.getTpRegTrab().equals(xml.getTpRegTrab())) {
            return true;
        } else if (!model.getTpRegPrev().equals(xml.getTpRegPrev())) {
            return true;
        }
        return false;
    }
// Trabalhador

    private static TrabalhadorModel retificarTrabalhador(TrabalhadorModel model, TrabalhadorModel xml, Conexao conexao) {
        // The person is rectified first, because retificarPessoa also replaces dependants and
        // addresses and updates the person row. Then plain worker fields are copied from the file,
        // nulls included, and the worker row is updated and returned.
        model.setPessoa(retificarPessoa(model.getPessoa(), xml.getPessoa(), conexao));
        model.setGrauInstr(xml.getGrauInstr());
        model.setNmSoc(xml.getNmSoc());
        model.setPaisNascto(xml.getPaisNascto());
        model.setPaisNac(xml.getPaisNac());
        model = retificarTrabImig(model, xml);
        model = retificarInfoDeficiencia(model, xml);
        model = retificarContato(model, xml);
        return conexao.atualizar(model);
    }

    private static PessoaModel retificarPessoa(PessoaModel model, PessoaModel xml, Conexao conexao) {
        // Every scalar field, CPF included, is overwritten with the file's value without any
        // comparison, so a field absent from the file becomes null in the database.
        model.setCpf(xml.getCpf());
        model.setNome(xml.getNome());
        model.setSexo(xml.getSexo());
        model.setRacaCor(xml.getRacaCor());
        model.setEstCiv(xml.getEstCiv());
        model.setDtNascto(xml.getDtNascto());
        // Child collections are rebuilt before the person update, so the returned person carries
        // the newly inserted sets.
        model = retificarDependentes(model, xml, conexao);
        model = retificarEndereco(model, xml, conexao);
        model = conexao.atualizar(model);
        return model;
    }

    /**
     * Replaces the dependants in full rather than merging them: each stored dependant is deleted,
     * then one new row is inserted per file dependant, linked through a PessoaModel that carries
     * only the id. A null file set leaves the person with a null set, and an empty file set leaves
     * an empty set. Example: two stored dependants and one in the file give two deletions and one
     * insert.
     */
    private static PessoaModel retificarDependentes(PessoaModel model, PessoaModel xml, Conexao conexao) {
        if (model.getDependentes() != null && !model.getDependentes().isEmpty()) {
            model.getDependentes().forEach(dependente -> conexao.excluir(dependente));
        }
        if (xml.getDependentes() == null) {
            model.setDependentes(null);
            return model;
        }
        model.setDependentes(new HashSet<>());
        for (DependenteModel dependenteVO : xml.getDependentes()) {
            DependenteModel dependenteModel = new DependenteModel();
            dependenteModel.setPessoa(new PessoaModel());
            // Only the id is set on the link object; it serves as a reference to the owning
            // person, not as a copy of it.
            dependenteModel.getPessoa().setIdPessoa(model.getIdPessoa());
            dependenteModel.setTpDep(dependenteVO.getTpDep());
            dependenteModel.setNmDep(dependenteVO.getNmDep());
            dependenteModel.setDtNascto(dependenteVO.getDtNascto());
            dependenteModel.setCpfDep(dependenteVO.getCpfDep());
            dependenteModel.setSexoDep(dependenteVO.getSexoDep());
            dependenteModel.setDepIRRF(dependenteVO.getDepIRRF());
            dependenteModel.setDepSF(dependenteVO.getDepSF());
            dependenteModel.setIncFisMen(dependenteVO.getIncFisMen());
            dependenteModel.setIncTrab(dependenteVO.getIncTrab());
            dependenteModel.setDescrDep(dependenteVO.getDescrDep());
            // The set keeps the object returned by inserir, so later code sees the persisted
            // dependant.
            model.getDependentes().add(conexao.inserir(dependenteModel));
        }
        return model;
    }

    private static PessoaModel retificarEndereco(PessoaModel model, PessoaModel xml, Conexao conexao) {
        // Each stored address row is deleted before the national or foreign row that it points to.
        if (model.getEnderecos() != null && !model.getEnderecos().isEmpty()) {
            for (EnderecoModel endereco : model.getEnderecos()) {
                conexao.excluir(endereco);
                if (endereco.getNacional() != null) {
                    conexao.excluir(endereco.getNacional());
                }
                if (endereco.getExterior() != null) {
                    conexao.excluir(endereco.getExterior());
                }
            }
        }
        model.setEnderecos(new HashSet<>());
        // Unlike the dependants, the file's address set is iterated without a null check, so a
        // null set throws NullPointerException after the stored addresses have already been
        // deleted.
        for (EnderecoModel enderecoVO : xml.getEnderecos()) {
            EnderecoModel enderecoModel = new EnderecoModel();
            // When an address has both a national part and a foreign part, only the national one
            // is copied. An address with neither part is still inserted, carrying just the person
            // link.
            if (enderecoVO.getNacional() != null) {
                enderecoModel.setNacional(new EnderecoNacionalModel());
                enderecoModel.getNacional().setTpLograd(enderecoVO.getNacional().getTpLograd());
                enderecoModel.getNacional().setDscLograd(enderecoVO.getNacional().getDscLograd());
                enderecoModel.getNacional().setNrLograd(enderecoVO.getNacional().getNrLograd());
                enderecoModel.getNacional().setComplemento(enderecoVO.getNacional().getComplemento());
                enderecoModel.getNacional().setBairro(enderecoVO.getNacional().getBairro());
                enderecoModel.getNacional().setCep(enderecoVO.getNacional().getCep());
                enderecoModel.getNacional().setCodMunic(new CidadeIbgeModel());
                // A fresh CidadeIbgeModel carries only the IBGE code read from the file; a
                // national address without a city throws NullPointerException here.
                enderecoModel.getNacional().getCodMunic().setCodigoIbge(enderecoVO.getNacional().getCodMunic().getCodigoIbge());
                enderecoModel.getNacional().setUf(enderecoVO.getNacional().getUf());
                // The national or foreign row is inserted first and the returned object is set on
                // the address, so the address insert below references a persisted child.
                enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
            } else if (enderecoVO.getExterior() != null) {
                enderecoModel.setExterior(new EnderecoExteriorModel());
                enderecoModel.getExterior().setPaisResid(enderecoVO.getExterior().getPaisResid());
                enderecoModel.getExterior().setDscLograd(enderecoVO.getExterior().getDscLograd());
                enderecoModel.getExterior().setNrLograd(enderecoVO.getExterior().getNrLograd());
                enderecoModel.getExterior().setComplemento(enderecoVO.getExterior().getComplemento());
                enderecoModel.getExterior().setBairro(enderecoVO.getExterior().getBairro());
                enderecoModel.getExterior().setNmCid(enderecoVO.getExterior().getNmCid());
                enderecoModel.getExterior().setCodPostal(enderecoVO.getExterior().getCodPostal());
                enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
            }
            enderecoModel.setPessoa(new PessoaModel());
            enderecoModel.getPessoa().setIdPessoa(model.getIdPessoa());
            // The set receives enderecoModel itself; the object returned by this inserir is not
            // kept.
            conexao.inserir(enderecoModel);
            model.getEnderecos().add(enderecoModel);
        }
        return model;
    }

    private static TrabalhadorModel retificarTrabImig(TrabalhadorModel model, TrabalhadorModel xml) {
        // This helper and the two below only copy fields, unconditionally, and write nothing; the
        // worker row is saved once, in retificarTrabalhador.
        model.setTmpResid(xml.getTmpResid());
        model.setCondIng(xml.getCondIng());
        return model;
    }

    private static TrabalhadorModel retificarInfoDeficiencia(TrabalhadorModel model, TrabalhadorModel xml) {
        model.setDefFisica(xml.getDefFisica());
        model.setDefVisual(xml.getDefVisual());
        model.setDefAuditiva(xml.getDefAuditiva());
        model.setDefMental(xml.getDefMental());
        model.setDefIntelectual(xml.getDefIntelectual());
        model.setReabReadap(xml.getReabReadap());
        model.setInfoCota(xml.getInfoCota());
        model.setObservacao(xml.getObservacao());
        return model;
    }

    private static TrabalhadorModel retificarContato(TrabalhadorModel model, TrabalhadorModel xml) {
        model.setFonePrinc(xml.getFonePrinc());
        model.setEmailPrinc(xml.getEmailPrinc());
        return model;
    }

//	Contrato
    private static ContratoTrabalhadorComVinculoModel retificarContrato(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml, String cpfTrab, Conexao conexao) {
        // The regimes are copied here and the category in retificarInfoContrato;
        // verificarCategoriaRegimeTrabalhistaOuPrevidenciarioAlterado has already run on the old
        // values.
        model.setTpRegTrab(xml.getTpRegTrab());
        model.setTpRegPrev(xml.getTpRegPrev());
        model.setCadIni(xml.getCadIni());
        model.setCadIni(xml.getCadIni());
        // The sub-steps change model in place, and most of them only copy fields. The ones given
        // conexao also write child rows or separate records: the regime rows, the temporary
        // domestic workplace, the leave and the cession.
        model = retificarContratoInfoRegimeTrab(model, xml, conexao);
        model = retificarInfoContrato(model, xml, conexao);
        model = retificarSucessaoVinc(model, xml);
        model = retificarTransfDom(model, xml);
        model = retificarMudancaCpf(model, xml);
        // retificarAfastamento and retificarCessao look up records by cpfTrab, the stored
        // matricula and idCliente, so they rely on the worker having been rectified first.
        model = retificarAfastamento(model, xml, cpfTrab, conexao);
        model = retificarDesligamento(model, xml);
        model = retificarCessao(model, xml, cpfTrab, conexao);
        // The contract row is updated before observations and trainings, so their new rows point
        // to the saved contract id. The sets changed in place are those of the returned model.
        model = conexao.atualizar(model);
        retificarObservacoes(model.getObservacoes(), xml.getObservacoes(), model.getIdContratoTrabalhadorComVinculo(), conexao);
        retificarTreinamentos(model.getTreinamentos(), xml.getTreinamentos(), model.getIdContratoTrabalhadorComVinculo(), conexao);
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarContratoInfoRegimeTrab(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml, Conexao con) {
        // Each regime slot follows the same pattern: hold the current child in a local, clear the
        // field, and set back the helper's result. The helper returns the saved row, the unchanged
        // row, or null when the file has no such block.
        CeletistaModel celetista = model.getCeletista();
        model.setCeletista(null);
        model.setCeletista(retificarCeletista(celetista, xml.getCeletista(), con));
        EstatutarioModel estatutario = model.getEstatutario();
        model.setEstatutario(null);
        model.setEstatutario(retificarEstatutario(estatutario, xml.getEstatutario(), con));
        return model;
    }

// Celetista
    private static CeletistaModel retificarCeletista(CeletistaModel model, CeletistaModel xml, Conexao conexao) {
        // There are four cases. With a file block and no stored row, a new row is inserted. If
        // both exist and are equal by equals, the stored row is returned unchanged and its
        // children are untouched. If both exist and differ, the fields are copied and the row is
        // saved. If only the stored row exists, its temporary-worker and apprentice children are
        // removed first, then the row is deleted and null is returned.
        if (xml != null) {
            if (model == null) {
                model = new CeletistaModel();
            } else if (xml.equals(model)) {
                return model;
            }
            model.setDtAdm(xml.getDtAdm());
            model.setTpAdmissao(xml.getTpAdmissao());
            model.setIndAdmissao(xml.getIndAdmissao());
            model.setNrProcTrab(xml.getNrProcTrab());
            model.setTpRegJor(xml.getTpRegJor());
            model.setNatAtividade(xml.getNatAtividade());
            model.setDtBase(xml.getDtBase());
            model.setCnpjSindCategProf(xml.getCnpjSindCategProf());
            model.setMatAnotJud(xml.getMatAnotJud());
            model.setDtOpcFGTS(xml.getDtOpcFGTS());
            // The children are rectified before the celetista is saved, so the saved row carries
            // the returned child rows or nulls.
            TrabalhadorTemporarioModel trabalhadorTemporarioModel = model.getTrabalhadorTemporario();
            model.setTrabalhadorTemporario(null);
            model.setTrabalhadorTemporario(retificarTrabalhadorTemporario(trabalhadorTemporarioModel, xml.getTrabalhadorTemporario(), conexao));
            AprendizModel aprendizModel = model.getAprendiz();
            model.setAprendiz(null);
            model.setAprendiz(retificarAprendiz(aprendizModel, xml.getAprendiz(), conexao));
            // A non-null id marks a row that already exists; a new model has no id and is inserted
            // instead.
            if (model.getIdCeletista() != null) {
                return conexao.atualizar(model);
            }
            return conexao.inserir(model);
        } else if (model != null) {
            TrabalhadorTemporarioModel trabalhadorTemporarioModel = model.getTrabalhadorTemporario();
            model.setTrabalhadorTemporario(null);
            model.setTrabalhadorTemporario(retificarTrabalhadorTemporario(trabalhadorTemporarioModel, null, conexao));
            AprendizModel aprendizModel = model.getAprendiz();
            model.setAprendiz(null);
            model.setAprendiz(retificarAprendiz(aprendizModel, null, conexao));
            // The children were removed above, before this delete of the celetista row.
            conexao.excluir(model);
        }
        return null;
    }

    private static TrabalhadorTemporarioModel retificarTrabalhadorTemporario(TrabalhadorTemporarioModel model, TrabalhadorTemporarioModel xml, Conexao conexao) {
        // Follows the same four-way pattern as retificarCeletista. The substitute list is rebuilt
        // only after the temporary-worker row is saved, because new substitutes need its id. On
        // removal, the substitutes are deleted before the row itself.
        if (xml != null) {
            if (model == null) {
                model = new TrabalhadorTemporarioModel();
            } else if (xml.equals(model)) {
                return model;
            }
            model.setHipLeg(xml.getHipLeg());
            model.setJustContr(xml.getJustContr());
            model.setTpInsc(xml.getTpInsc());
            model.setNrInsc(xml.getNrInsc());
            if (model.getIdTrabalhadorTemporario() != null) {
                model = conexao.atualizar(model);
            } else {
                model = conexao.inserir(model);
            }
            // The stored substitutes are taken from the model returned by atualizar or inserir.
            retificarTrabalhadorSubstituidoModel(model.getTrabalhadoresSubstituidos(), xml.getTrabalhadoresSubstituidos(), model.getIdTrabalhadorTemporario(), conexao);
        } else if (model != null) {
            retificarTrabalhadorSubstituidoModel(model.getTrabalhadoresSubstituidos(), null, model.getIdTrabalhadorTemporario(), conexao);
            conexao.excluir(model);
            model = null;
        }
        return model;
    }

    /**
     * Replaces all substitutes: every stored one is deleted, then one row is inserted per file
     * entry, holding only the CPF and the parent id. A null or empty file set only deletes.
     * Inserted rows are not added to any set, so the caller's in-memory model does not list them.
     */
    private static void retificarTrabalhadorSubstituidoModel(Set<TrabalhadorSubstituidoModel> model, Set<TrabalhadorSubstituidoModel> xml, BigInteger idTrabalhadorTemporario, Conexao conexao) {
        if (model != null && !model.isEmpty()) {
            (model).forEach((trabalhadorSubstituido) -> {
                conexao.excluir(trabalhadorSubstituido);
            });
        }
        if (xml != null && !xml.isEmpty()) {
            for (TrabalhadorSubstituidoModel trabalhadorXml : xml) {
                TrabalhadorSubstituidoModel trabalhadorModel = new TrabalhadorSubstituidoModel();
                trabalhadorModel.setTrabalhadorTemporario(new TrabalhadorTemporarioModel());
                trabalhadorModel.getTrabalhadorTemporario().setIdTrabalhadorTemporario(idTrabalhadorTemporario);
                trabalhadorModel.setCpfTrabSubst(trabalhadorXml.getCpfTrabSubst());
                conexao.inserir(trabalhadorModel);
            }
        }
    }

    /**
     * A null file block deletes any stored apprentice and returns null. A missing stored row
     * becomes a new empty model before the equals check, so a file block equal to an empty model
     * returns that unsaved object.
     */
    private static AprendizModel retificarAprendiz(AprendizModel model, AprendizModel xml, Conexao conexao) {
        if (xml == null) {
            if (model != null) {
                conexao.excluir(model);
            }
            return null;
        }
        if (model == null) {
            model = new AprendizModel();
        }
        if (xml.equals(model)) {
            return model;
        }
        model.setIndAprend(xml.getIndAprend());
        model.setCnpjEntQual(xml.getCnpjEntQual());
        model.setTpInsc(xml.getTpInsc());
        model.setNrInsc(xml.getNrInsc());
        model.setCnpjPrat(xml.getCnpjPrat());
        if (model.getIdAprendiz() != null) {
            return conexao.atualizar(model);
        }
        return conexao.inserir(model);
    }

// Estatutário
    private static EstatutarioModel retificarEstatutario(EstatutarioModel model, EstatutarioModel xml, Conexao conexao) {
        // Has the same shape as retificarAprendiz: absent from the file means delete, equal means
        // return unchanged, and otherwise the fields are copied and the row is updated when it has
        // an id or inserted when it has none.
        if (xml == null) {
            if (model != null) {
                conexao.excluir(model);
            }
            return null;
        }
        if (model == null) {
            model = new EstatutarioModel();
        }
        if ((xml).equals(model)) {
            return model;
        }
        model.setTpProv(xml.getTpProv());
        model.setDtExercicio(xml.getDtExercicio());
        model.setTpPlanRP(xml.getTpPlanRP());
        model.setIndTetoRGPS(xml.getIndTetoRGPS());
        model.setIndAbonoPerm(xml.getIndAbonoPerm());
        model.setDtIniAbono(xml.getDtIniAbono());
        if (model.getIdEstatutario() != null) {
            return conexao.atualizar(model);
        }
        return conexao.inserir(model);
    }

//	 Informações Contrato
    private static ContratoTrabalhadorComVinculoModel retificarInfoContrato(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml, Conexao conexao) {
        // Plain fields, codCateg included, are overwritten with the file values; among the helpers
        // below, only the temporary domestic workplace touches the database.
        model.setNmCargo(xml.getNmCargo());
        model.setCBOCargo(xml.getCBOCargo());
        model.setDtIngrCargo(xml.getDtIngrCargo());
        model.setNmFuncao(xml.getNmFuncao());
        model.setCBOFuncao(xml.getCBOFuncao());
        model.setAcumCargo(xml.getAcumCargo());
        model.setCodCateg(xml.getCodCateg());
        model = retificarRemuneracao(model, xml);
        model = retificarDuracao(model, xml);
        model = retificarLocalTrabalho(model, xml, conexao);
        model = retificarHorContratual(model, xml);
        model = retificarAlvaraJudicial(model, xml);
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarRemuneracao(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setVrSalFx(xml.getVrSalFx());
        model.setUndSalFixo(xml.getUndSalFixo());
        model.setDscSalVar(xml.getDscSalVar());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarDuracao(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setTpContr(xml.getTpContr());
        model.setDtTerm(xml.getDtTerm());
        model.setClauAssec(xml.getClauAssec());
        model.setObjDet(xml.getObjDet());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarLocalTrabalho(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml, Conexao conexao) {
        model = retificarLocalTrabGeral(model, xml);
        // The helper returns the row to keep, the unchanged row, or null after deleting it, and
        // that result replaces the contract's reference.
        model.setLocalTempDom(retificarLocalTempDom(model.getLocalTempDom(), xml.getLocalTempDom(), conexao));
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarLocalTrabGeral(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setTpInscLocalTrabGeral(xml.getTpInscLocalTrabGeral());
        model.setNrInscLocalTrabGeral(xml.getNrInscLocalTrabGeral());
        model.setDescCompLocalTrabGeral(xml.getDescCompLocalTrabGeral());
        return model;
    }

    private static EnderecoNacionalModel retificarLocalTempDom(EnderecoNacionalModel model, EnderecoNacionalModel xml, Conexao conexao) {
        // Has the same shape as the other optional rows. The existing CidadeIbgeModel is reused
        // when present and only its IBGE code is overwritten; a file block without a city throws
        // NullPointerException.
        if (xml == null) {
            if (model != null) {
                conexao.excluir(model);
            }
            return null;
        }
        if (model == null) {
            model = new EnderecoNacionalModel();
        }
        if (xml.equals(model)) {
            return model;
        }
        model.setTpLograd(xml.getTpLograd());
        model.setDscLograd(xml.getDscLograd());
        model.setNrLograd(xml.getNrLograd());
        model.setComplemento(xml.getComplemento());
        model.setBairro(xml.getBairro());
        model.setCep(xml.getCep());
        if (model.getCodMunic() == null) {
            model.setCodMunic(new CidadeIbgeModel());
        }
        model.getCodMunic().setCodigoIbge(xml.getCodMunic().getCodigoIbge());
        model.setUf(xml.getUf());
        if (model.getIdEnderecoNacional() != null) {
            return conexao.atualizar(model);
        }
        return conexao.inserir(model);
    }

    private static ContratoTrabalhadorComVinculoModel retificarHorContratual(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setQtdHrsSem(xml.getQtdHrsSem());
        model.setTpJornada(xml.getTpJornada());
        model.setTmpParc(xml.getTmpParc());
        model.setHorNoturno(xml.getHorNoturno());
        model.setDscJorn(xml.getDscJorn());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarAlvaraJudicial(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setNrProcJud(xml.getNrProcJud());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarSucessaoVinc(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        // These fields are copied unconditionally, so a section absent from the file clears them.
        // The same holds for the transfer and CPF-change helpers below and for
        // retificarDesligamento.
        model.setTpInscSucessaoVinc(xml.getTpInscSucessaoVinc());
        model.setNrInscSucessaoVinc(xml.getNrInscSucessaoVinc());
        model.setMatricAntSucessaoVinc(xml.getMatricAntSucessaoVinc());
        model.setDtTransfSucessaoVinc(xml.getDtTransfSucessaoVinc());
        model.setObservacaoSucessaoVinc(xml.getObservacaoSucessaoVinc());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarTransfDom(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setCpfSubstituidoTransfDom(xml.getCpfSubstituidoTransfDom());
        model.setMatricAntTransfDom(xml.getMatricAntTransfDom());
        model.setDtTransfTransfDom(xml.getDtTransfTransfDom());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarMudancaCpf(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setCpfAntMudancaCpf(xml.getCpfAntMudancaCpf());
        model.setMatricAntMudancaCpf(xml.getMatricAntMudancaCpf());
        model.setDtAltCPFMudancaCpf(xml.getDtAltCPFMudancaCpf());
        model.setObservacaoMudancaCpf(xml.getObservacaoMudancaCpf());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarAfastamento(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml, String cpfTrab, Conexao conexao) {
        // The leave record is looked up before any field is copied, using the CPF from the file
        // plus the stored matricula and client. The contract's own date and motive fields are then
        // overwritten with the file's values in every case.
        AfastamentoModel afastamento = new AfastamentoPersistence(conexao).buscarAfastamentoComInicioNoContrato(cpfTrab, model.getMatricula(), model.getIdCliente());
        model.setDtIniAfast(xml.getDtIniAfast());
        model.setCodMotAfast(xml.getCodMotAfast());
        // There are four cases. If the file has a start date and no leave record exists, nothing
        // else happens. If a record exists and its start date or motive code differs, the record
        // is updated; both dates pass through TrataData.ajustaHoraParaZeroHoras before the date
        // comparison. If the record matches, nothing happens. If the file has no start date and a
        // record exists, the record is deleted.
        if (xml.getDtIniAfast() != null) {
            if (afastamento == null) {
                return model;
            }
            // The stored record's getCodMotAfast is dereferenced here, so a stored record with a
            // null motive throws NullPointerException.
            if (!TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()).equals(TrataData.ajustaHoraParaZeroHoras(xml.getDtIniAfast()))
                    || !afastamento.getCodMotAfast().equals(xml.getCodMotAfast())) {
                afastamento.setDtIniAfast(xml.getDtIniAfast());
                afastamento.setCodMotAfast(xml.getCodMotAfast());
                conexao.atualizar(afastamento);
                return model;
            }
            return model;
        }
        if (afastamento != null) {
            conexao.excluir(afastamento);
            return model;
        }
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarDesligamento(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml) {
        model.setDtDeslig(xml.getDtDeslig());
        return model;
    }

    private static ContratoTrabalhadorComVinculoModel retificarCessao(ContratoTrabalhadorComVinculoModel model, ContratoTrabalhadorComVinculoModel xml, String cpfTrab, Conexao conexao) {
        // Cessions follow the leave pattern, plus the pendency table. If both a file date and a
        // record exist, the record's date is updated when it differs after the same normalisation,
        // and the S_2231_I pendency is removed either way. If there is no file date but a record
        // exists, both pendencies are removed and the cession is deleted. With no record, only the
        // contract field changes.
        CessaoModel cessao = new CessaoPersistence(conexao).buscarCessaoComInicioNoCadastroInicial(cpfTrab, model.getMatricula(), model.getIdCliente());
        model.setDtIniCessao(xml.getDtIniCessao());
        if (xml.getDtIniCessao() != null && cessao != null) {
            if (!TrataData.ajustaHoraParaZeroHoras(cessao.getDtIniCessao()).equals(TrataData.ajustaHoraParaZeroHoras(xml.getDtIniCessao()))) {
                cessao.setDtIniCessao(xml.getDtIniCessao());
                conexao.atualizar(cessao);
            } 
            new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
            return model;
        }
        if (cessao != null) {
            PendeciaExcluirPersistence persistence = new PendeciaExcluirPersistence(conexao);
            // Both pendencies are removed before the cession row itself is deleted.
            persistence.remover(ArquivoEsocial.S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
            persistence.remover(ArquivoEsocial.S_2231_F, cessao.getIdCessao(), cessao.getIdCliente());
            conexao.excluir(cessao);
            return model;
        }
        return model;
    }

//	Observações do contrato
    private static void retificarObservacoes(Set<ContratoTrabalhadorComVinculoObservacaoModel> model, Set<ContratoTrabalhadorComVinculoObservacaoModel> xml, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
        // Replaces observations: each stored one is deleted and the set is cleared. Then one row
        // is inserted per file entry against the contract id and added to the same set object,
        // which belongs to the model returned by atualizar. When the stored set is null, the rows
        // are inserted but the model keeps a null set.
        if (model != null && !model.isEmpty()) {
            (model).forEach((observacao) -> {
                conexao.excluir(observacao);
            });
            model.clear();
        }
        if (xml != null && !xml.isEmpty()) {
            for (ContratoTrabalhadorComVinculoObservacaoModel observacaoXml : xml) {
                ContratoTrabalhadorComVinculoObservacaoModel mobservacaoModel = new ContratoTrabalhadorComVinculoObservacaoModel();
                mobservacaoModel.setContrato(new ContratoTrabalhadorComVinculoModel());
                mobservacaoModel.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
                mobservacaoModel.setObservacao(observacaoXml.getObservacao());
                ContratoTrabalhadorComVinculoObservacaoModel observacaoInserida = conexao.inserir(mobservacaoModel);
                if (model != null) {
                    model.add(observacaoInserida);
                }
            }
        }
    }

//	Treinamentos, Capacitações, Exercícios e Outras Informações
    private static void retificarTreinamentos(Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> model, Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> xml, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
        // Uses the same replace-all pattern as retificarObservacoes for training codes: delete and
        // clear the stored entries, insert one row per file entry, and add it to the set only when
        // the set is not null.
        if (model != null && !model.isEmpty()) {
            (model).forEach((treinamento) -> {
                conexao.excluir(treinamento);
            });
            model.clear();
        }
        if (xml != null && !xml.isEmpty()) {
            for (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamentoXml : xml) {
                ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamentoModel = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
                treinamentoModel.setContrato(new ContratoTrabalhadorComVinculoModel());
                treinamentoModel.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
                treinamentoModel.setCodTreiCap(treinamentoXml.getCodTreiCap());
                ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamentoInserido = conexao.inserir(treinamentoModel);
                if (model != null) {
                    model.add(treinamentoInserido);
                }
            }
        }
    }

}
